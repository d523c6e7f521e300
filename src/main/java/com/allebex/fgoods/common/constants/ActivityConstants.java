package com.allebex.fgoods.common.constants;

/**
 * Marker of the screens of the tab-group version (AtyMain).
 */
public interface ActivityConstants {
}
