/*
 * Each call opens a new, separate binomialFrame window.
 */
package valrerio;

import RVLS.begin;

public class binomial extends begin {
  public void button_Begin() {
    binomialFrame bf = new binomialFrame();
    bf.show();
  }
  
}
