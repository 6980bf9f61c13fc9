/*
 * Declares an empty utility class with no members.
 */
package com.rd.label.util;

public class TempletUtil {
}
