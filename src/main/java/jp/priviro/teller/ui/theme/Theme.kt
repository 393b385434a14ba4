/*
 * Marks a type as a theme that ThemeManager can hold and publish.
 */
package jp.priviro.teller.ui.theme

interface Theme
