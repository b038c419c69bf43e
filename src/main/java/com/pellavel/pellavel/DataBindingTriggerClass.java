/*
 * An empty public class; it declares no fields, methods or constructors.
 */
package com.pellavel.pellavel;

public class DataBindingTriggerClass {
}
