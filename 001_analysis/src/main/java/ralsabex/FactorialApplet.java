/*
 * Each call to button_Begin creates and shows a new Factorial.
 */
package ralsabex;

import RVLS.begin;

public class FactorialApplet extends begin
  {
public void button_Begin()
  {Factorial ff = new Factorial();
   ff.show();
   }

public FactorialApplet()
  {}
 }
