// Stand-in for RxTools' Wave loading animation: only the type of an unused field in FixActivity.
package com.vondear.rxtools.view.progressing.style;

public class Wave {
}
