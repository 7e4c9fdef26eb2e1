package jp.co.sollelio;

/**
 * Declares no members, so no code reads state from it.
 */
public class DataBindingTriggerClass {
}
