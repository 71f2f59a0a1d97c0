/*
 * Checked IOException without a message, signalling that an input stream has run out.
 */
package com.android.qqxd.p2psmalloan.sun;

import java.io.IOException;

public class CEStreamExhausted extends IOException
{
}
