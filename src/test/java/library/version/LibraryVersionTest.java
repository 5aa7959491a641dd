/*
 * Checks that LibraryVersionComponentFactory collects every LibraryInfo set entry of a
 * ComponentRuntime into a component, skips components outside that set, and hands each component
 * it builds the same singleton. It also checks that LibraryVersion equality and hashing follow
 * both name and version.
 */
package library.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.List;
import java.util.Set;

import org.junit.Test;

public class LibraryVersionTest {

    @Test
    public void factoryCollectsEveryVersionAroundOneSingleton() {
        LibraryVersion core = new LibraryVersion("core", "1.2");
        LibraryVersion charts = new LibraryVersion("charts", "3.1");
        // The String component is registered between the two set entries, yet it must not show up
        // among the collected versions.
        ComponentRuntime container = new ComponentRuntime(Runnable::run, List.of(), Component.intoSet(core, LibraryInfo.class),
                Component.of("not a library", String.class), Component.intoSet(charts, LibraryInfo.class));

        LibraryVersionComponent first = LibraryVersionComponentFactory.INSTANCE.create(container);
        LibraryVersionComponent second = LibraryVersionComponentFactory.INSTANCE.create(
                new ComponentRuntime(Runnable::run, List.of(), Component.intoSet(core, LibraryInfo.class)));

        assertEquals(Set.of(core, charts), first.libraryVersions);
        assertEquals(Set.of(core), second.libraryVersions);
        // The two components come from different runtimes, so the singleton is shared beyond one
        // container.
        assertSame(first.singleton, second.singleton);
    }

    @Test
    public void versionsCompareByNameAndVersion() {
        LibraryVersion version = new LibraryVersion("core", "1.2");

        assertEquals(version, new LibraryVersion("core", "1.2"));
        assertEquals(version.hashCode(), new LibraryVersion("core", "1.2").hashCode());
        // A change to either the version or the name alone is enough to break equality.
        assertNotEquals(version, new LibraryVersion("core", "1.3"));
        assertNotEquals(version, new LibraryVersion("corex", "1.2"));
    }
}
