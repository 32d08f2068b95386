/**
 * A two-constant enum with no fields or methods; its only values are DEE and DUM.
 */
enum Tweedle { DEE , DUM }
