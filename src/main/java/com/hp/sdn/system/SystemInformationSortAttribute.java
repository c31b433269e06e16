/*
 * Declares no constants, so it offers no attribute to sort on.
 */
package com.hp.sdn.system;

public enum SystemInformationSortAttribute
{
    ;
}
