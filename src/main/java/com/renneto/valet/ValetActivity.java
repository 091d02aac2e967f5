/*
 * Root activity of the app; all of its behaviour comes unchanged from TiRootActivity.
 */
package com.renneto.valet;

import org.appcelerator.titanium.TiRootActivity;

public final class ValetActivity extends TiRootActivity 
{
}
