package com.google.firebase.o;

import com.google.firebase.components.ComponentFactory;

class b_2 {
  /**
   * Makes the publisher from the set of library versions in the container.
   */
  static ComponentFactory<i> b() {
    return c_2::access$000;
  }
}
