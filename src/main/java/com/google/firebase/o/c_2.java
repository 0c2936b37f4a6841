package com.google.firebase.o;

import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * Joins the static entries fixed at construction with the dynamic entries from b, each entry
 * written as "first/second" and separated by spaces.
 */
public class c_2 implements i {
  private final String a;
  private final d_2 b;

  c_2(Set<f_2> set, d_2 b) {
    a = d(set);
    this.b = b;
  }

  public static com.google.firebase.components.Component<i> b() {
    return com.google.firebase.components.Component.builder(i.class)
        .add(Dependency.setOf(f_2.class))
        .factory(b_2.b())
        .build();
  }

  static i access$000(com.google.firebase.components.ComponentContainer container) {
    return new c_2(container.setOf(f_2.class), d_2.a());
  }

  @Override
  public String a() {
    if (b.b().isEmpty()) {
      return a;
    }
    // With no dynamic entries the static string is returned unchanged, so no trailing space is
    // added.
    return a + ' ' + d(b.b());
  }

  private static String d(Set<f_2> set) {
    StringBuilder stringBuilder = new StringBuilder();
    for (Iterator<f_2> it = set.iterator(); it.hasNext(); ) {
      f_2 entry = it.next();
      stringBuilder.append(entry.b());
      stringBuilder.append('/');
      stringBuilder.append(entry.c());
      // A space goes only between entries, so an empty set yields "" and one entry has no trailing
      // space.
      if (it.hasNext()) {
        stringBuilder.append(' ');
      }
    }
    return stringBuilder.toString();
  }
}
