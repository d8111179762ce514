/*
 * Declares no fields, so only the object itself comes back.
 */
package com.velriria.dly.api.response;

public class CodeResult {
}
