package library.version;

/** A library's name and version, as registered in a component container. */
public abstract class LibraryInfo {

   public abstract String getLibraryName();

   public abstract String getVersion();
}
