package com.google.firebase.o;

import android.content.Context;

import com.google.firebase.components.n;

public class h {

  public interface a_2<T> {

    String a(T t);
  }

  /**
   * Registers a fixed entry for name and value as a component of type f_2.
   */
  public static com.google.firebase.components.d_2<?> a(String name, String value) {
    return com.google.firebase.components.d_2.g(f_2.a(name, value), f_2.class);
  }

  /**
   * The value is computed from the Context only when the component is created, so Context is a
   * required dependency.
   */
  public static com.google.firebase.components.d_2<?> b(
      String name, a_2<Context> extractor) {
    return com.google.firebase.components.d_2.h(f_2.class)
        .b(n.g(Context.class))
        .f(g.b(name, extractor))
        .d();
  }

  static f_2 access$000(String name, a_2 extractor, com.google.firebase.components.e_2 container) {
    return f_2.a(name, extractor.a((Context) container.a(Context.class)));
  }
}
