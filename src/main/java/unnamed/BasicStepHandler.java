package unnamed;

// a skill animation that keeps the default steps
final class BasicStepHandler extends AnimationEffects {
}
