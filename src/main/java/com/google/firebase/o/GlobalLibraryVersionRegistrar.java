package com.google.firebase.o;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The global registrar: versions added to its set outside the component runtime are published
 * after the registered components.
 */
public class GlobalLibraryVersionRegistrar {
  private static final GlobalLibraryVersionRegistrar instance = new GlobalLibraryVersionRegistrar();

  private final Set<LibraryVersion> versions = new LinkedHashSet<>();

  public static GlobalLibraryVersionRegistrar getInstance() {
    return instance;
  }

  public Set<LibraryVersion> getRegisteredVersions() {
    return versions;
  }
}
