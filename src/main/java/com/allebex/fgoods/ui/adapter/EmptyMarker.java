/*
 * Empty package-private class with no members or behaviour.
 */
package com.allebex.fgoods.ui.adapter;

class EmptyMarker {}
