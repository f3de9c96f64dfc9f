/*
 * Declares an empty class with no members.
 */
package com.example.hisenses;

public class A03_MyMapActivity1
{
}
