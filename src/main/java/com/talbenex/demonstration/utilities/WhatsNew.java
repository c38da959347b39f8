/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.talbenex.demonstration.utilities;

public class WhatsNew {
}
