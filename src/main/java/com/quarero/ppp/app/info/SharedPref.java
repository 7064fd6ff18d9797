/*
 * Empty class with no members, so only its type can be used.
 */
package com.quarero.ppp.app.info;

public class SharedPref {

}
