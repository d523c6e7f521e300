/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.allebex.fgoods.ui.adapter;

class AdapterPlaceholder {}
