/*
 * Declares NetworkModule, a class with no members or constructor arguments.
 */
package jp.priviro.teller.data.network.module

class NetworkModule
