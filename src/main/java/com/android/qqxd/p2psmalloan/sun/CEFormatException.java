/*
 * Checked IOException carrying a message about badly formed encoded input.
 */
package com.android.qqxd.p2psmalloan.sun;

import java.io.IOException;

public class CEFormatException extends IOException
{
  public CEFormatException(String s)
  {
    super(s);
  }
}
