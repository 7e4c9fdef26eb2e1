package jp.co.sollelio;

/**
 * Declares no members, so the shown code reads no state from it.
 */
public class DataBindingTriggerClass {
}
