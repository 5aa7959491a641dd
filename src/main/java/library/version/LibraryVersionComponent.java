package library.version;

import java.util.Set;

/** Holds every registered library version together with the shared singleton. */
public final class LibraryVersionComponent {
   public final Set<LibraryInfo> libraryVersions;
   public final LibraryVersionSingleton singleton;

   public LibraryVersionComponent(Set<LibraryInfo> libraryVersions, LibraryVersionSingleton singleton) {
      this.libraryVersions = libraryVersions;
      this.singleton = singleton;
   }
}
