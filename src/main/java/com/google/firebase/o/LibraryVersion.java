/*
 * An immutable pair of a library name and its version, built only through create;
 * DefaultUserAgentPublisher writes each pair as name/version.
 */
package com.google.firebase.o;

/**
 * One library version: its name and its version.
 */
public class LibraryVersion {
  private final String name;
  private final String version;

  private LibraryVersion(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public static LibraryVersion create(String name, String version) {
    return new LibraryVersion(name, version);
  }

  public String getLibraryName() {
    return name;
  }

  public String getVersion() {
    return version;
  }
}
