/*
 * An empty class with no members beyond the default constructor.
 */
package com.velriria.dly.utils;

public class Sign {
}
