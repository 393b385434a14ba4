/*
 * Declares an empty class with no members or annotations.
 */
package jp.priviro.teller.di

class AppModule
