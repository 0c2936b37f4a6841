package com.google.firebase.o;

import android.content.Context;

import com.google.firebase.components.ComponentFactory;

class g {
  /**
   * Makes the library version named name, its version read from the container's Context.
   */
  static ComponentFactory<f_2> b(String name, h.a_2<Context> extractor) {
    return container -> h.access$000(name, extractor, container);
  }
}
