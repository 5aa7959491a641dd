package library.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import c.d.d.g.v;

import java.util.Set;

import org.junit.Test;

public class LibraryVersionTest {

    @Test
    public void factoryCollectsEveryVersionAroundOneSingleton() {
        LibraryVersion core = new LibraryVersion("core", "1.2");
        LibraryVersion charts = new LibraryVersion("charts", "3.1");
        v container = new v(core, "not a library", charts, 42);

        LibraryVersionComponent first = (LibraryVersionComponent) LibraryVersionComponentFactory.INSTANCE.a(container);
        LibraryVersionComponent second = (LibraryVersionComponent) LibraryVersionComponentFactory.INSTANCE.a(new v(core));

        assertEquals(Set.of(core, charts), first.libraryVersions);
        assertEquals(Set.of(core), second.libraryVersions);
        assertSame(first.singleton, second.singleton);
    }

    @Test
    public void versionsCompareByNameAndVersion() {
        LibraryVersion version = new LibraryVersion("core", "1.2");

        assertEquals(version, new LibraryVersion("core", "1.2"));
        assertEquals(version.hashCode(), new LibraryVersion("core", "1.2").hashCode());
        assertNotEquals(version, new LibraryVersion("core", "1.3"));
        assertNotEquals(version, new LibraryVersion("corex", "1.2"));
    }
}
