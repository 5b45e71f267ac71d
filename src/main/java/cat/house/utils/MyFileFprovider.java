/*
 * Empty FileProvider subclass; all behavior comes from the support-library FileProvider.
 */
package cat.house.utils;

import android.support.v4.content.FileProvider;

public class MyFileFprovider extends FileProvider{
}
