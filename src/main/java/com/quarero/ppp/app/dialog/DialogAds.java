/*
 * Declares an empty class that has no fields, methods or behavior.
 */
package com.quarero.ppp.app.dialog;

public class DialogAds
{
}
