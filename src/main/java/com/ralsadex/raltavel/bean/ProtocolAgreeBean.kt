/*
 * Memberless Bean subclass with no fields, so it serves only as a type.
 */
package com.ralsadex.raltavel.bean

class ProtocolAgreeBean : Bean()
