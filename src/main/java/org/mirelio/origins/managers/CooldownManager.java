/*
 * Declares CooldownManager as an empty class with no fields or methods.
 */
package org.mirelio.origins.managers;

public class CooldownManager {
}
