/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.allebex.fgoods.ui.adapter;

class PlaceholderHolder
{
}
