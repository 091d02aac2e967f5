package com.renneto.valet;

import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * Holds the app's encrypted assets for the runtime. This app ships none, so it holds nothing.
 */
final class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
}
