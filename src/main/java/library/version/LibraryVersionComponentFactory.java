/*
 * Builds a LibraryVersionComponent from the set of LibraryInfo entries held by the container,
 * together with one process-wide LibraryVersionSingleton. The singleton is created lazily on the
 * first call and reused by all later calls. The set is fetched from the container again on every
 * call.
 */
package library.version;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

/** A component factory that creates a {@link LibraryVersionComponent} from all registered library versions. */
public final class LibraryVersionComponentFactory implements ComponentFactory<LibraryVersionComponent> {

   /**
    * Single shared factory; create keeps no state on it, so one instance serves every caller.
    */
   public static final LibraryVersionComponentFactory INSTANCE = new LibraryVersionComponentFactory();

   @Override
   public LibraryVersionComponent create(ComponentContainer container) {
      Set<LibraryInfo> libraryVersions = container.setOf(LibraryInfo.class);
      // Lazily create the shared singleton with double-checked locking
      LibraryVersionSingleton singleton = LibraryVersionSingleton.instance;
      if (singleton == null) {
         synchronized (LibraryVersionSingleton.class) {
            // The value is read again inside the lock because another thread may have created the
            // instance between the first check and taking the lock.
            singleton = LibraryVersionSingleton.instance;
            if (singleton == null) {
               singleton = new LibraryVersionSingleton();
               LibraryVersionSingleton.instance = singleton;
            }
         }
      }
      return new LibraryVersionComponent(libraryVersions, singleton);
   }
}
