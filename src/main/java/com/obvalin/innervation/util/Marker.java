package com.obvalin.innervation.util;

/**
 * 标记接口
 */
public interface Marker {
}
