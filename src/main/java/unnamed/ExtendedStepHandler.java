package unnamed;

// a skill animation that keeps the default steps
final class ExtendedStepHandler extends AnimationEffects {
}
