package library.version;

/** The one instance that every {@link LibraryVersionComponent} shares; created on first use. */
public final class LibraryVersionSingleton {

   public static volatile LibraryVersionSingleton instance;
}
