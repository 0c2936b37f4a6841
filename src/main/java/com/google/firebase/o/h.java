package com.google.firebase.o;

import android.content.Context;

import com.google.firebase.components.Dependency;

public class h {

  public interface a_2<T> {

    String a(T t);
  }

  /**
   * Registers a fixed entry for name and value as a component of type f_2.
   */
  public static com.google.firebase.components.Component<?> a(String name, String value) {
    return com.google.firebase.components.Component.intoSet(f_2.a(name, value), f_2.class);
  }

  /**
   * The value is computed from the Context only when the component is created, so Context is a
   * required dependency.
   */
  public static com.google.firebase.components.Component<?> b(
      String name, a_2<Context> extractor) {
    return com.google.firebase.components.Component.intoSetBuilder(f_2.class)
        .add(Dependency.required(Context.class))
        .factory(g.b(name, extractor))
        .build();
  }

  static f_2 access$000(String name, a_2 extractor, com.google.firebase.components.ComponentContainer container) {
    return f_2.a(name, extractor.a((Context) container.get(Context.class)));
  }
}
