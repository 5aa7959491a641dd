/*
 * Immutable value that holds a library name and a version, both required to be non-null when
 * constructed. equals compares name and version against any LibraryInfo, not only this class,
 * through its getters. hashCode mixes the two strings so that equal LibraryVersion objects hash
 * alike.
 */
package library.version;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryInfo {
   public final String libraryName;
   public final String version;

   public LibraryVersion(String libraryName, String version) {
      // Each null argument fails at once with a message naming the missing field.
      Objects.requireNonNull(libraryName, "Null libraryName");
      this.libraryName = libraryName;
      Objects.requireNonNull(version, "Null version");
      this.version = version;
   }

   @Override
   @Nonnull
   public String getLibraryName() {
      return libraryName;
   }

   @Override
   @Nonnull
   public String getVersion() {
      return version;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      // Any LibraryInfo with the same name and version counts as equal, so mixed subclasses can
      // compare equal.
      if (o instanceof LibraryInfo) {
         LibraryInfo other = (LibraryInfo) o;
         return libraryName.equals(other.getLibraryName()) && version.equals(other.getVersion());
      }
      return false;
   }

   @Override
   public int hashCode() {
      // The name hash is XORed with 1000003, multiplied by it, and then XORed with the version
      // hash, so swapping name and version generally changes the result.
      return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
   }

   @Override
   public String toString() {
      return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
   }
}
