/*
 * A final class with no members; it holds no state and no behavior.
 */
package com.pellavel.pellavel;

public final class MainApplication_ComponentTreeDeps {
}
