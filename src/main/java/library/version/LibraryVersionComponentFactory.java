package library.version;

import c.d.d.g.e_2;
import c.d.d.g.f;
import c.d.d.g.v;

import java.util.Set;

/** A component factory that creates a {@link LibraryVersionComponent} from all registered library versions. */
public final class LibraryVersionComponentFactory implements f {

   public static final LibraryVersionComponentFactory INSTANCE = new LibraryVersionComponentFactory();

   @Override
   public Object a(e_2 container) {
      // The container must be a v; any other e_2 makes this cast throw ClassCastException.
      Set<LibraryInfo> libraryVersions = ((v) container).b(LibraryInfo.class);
      // Lazily create the shared singleton with double-checked locking
      LibraryVersionSingleton singleton = LibraryVersionSingleton.instance;
      if (singleton == null) {
         synchronized (LibraryVersionSingleton.class) {
            // Re-read under the lock so two threads racing past the first check still create only
            // one singleton.
            singleton = LibraryVersionSingleton.instance;
            if (singleton == null) {
               singleton = new LibraryVersionSingleton();
               LibraryVersionSingleton.instance = singleton;
            }
         }
      }
      // Every call builds a new component, but all of them share the one singleton.
      return new LibraryVersionComponent(libraryVersions, singleton);
   }
}
