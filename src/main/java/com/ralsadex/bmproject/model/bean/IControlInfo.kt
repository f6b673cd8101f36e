/*
 * Declares an interface with no members, so a class can implement it without adding any code.
 */
package com.ralsadex.bmproject.model.bean

interface IControlInfo
