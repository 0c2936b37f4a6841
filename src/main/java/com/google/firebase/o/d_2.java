package com.google.firebase.o;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The global registrar: versions added to its set outside the component runtime are published
 * after the registered components.
 */
public class d_2 {
  private static final d_2 instance = new d_2();

  private final Set<f_2> versions = new LinkedHashSet<>();

  public static d_2 a() {
    return instance;
  }

  public Set<f_2> b() {
    return versions;
  }
}
