// Stand-in for Parse push (com.parse): the error a failed save reports.
package com.parse;

public class ParseException extends Exception {
}
