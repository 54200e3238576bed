/*
 * Declares an empty interface with no methods or constants.
 */
package com.dataeye.plg.a.a;

public interface b {
}
