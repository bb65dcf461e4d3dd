/*
 * Tracks a moving position on a flat local plane, using a four-element state (two position and two
 * velocity components) and a 4x4 covariance. Measurement objects come in through update and
 * estimates go out through predict. setup seeds the state from one fix and picks one of two update
 * paths through the forward flag. With forward set, type 3 fixes refine only the velocity from
 * their displacement and other fixes pass a range-and-turn gate around an anchor point; with it
 * cleared, fixes pass a Mahalanobis gate and are fused in information form. All mutable values
 * live in one FilterState, and a second FilterState acts as a trial copy that one gating branch
 * propagates and then adopts or discards.
 */
package unnamed;

import java.lang.reflect.Array;

/**
 * All methods read and write the same state object in place, so calls on one instance depend on
 * each other: update, setSmoothing and predict all measure elapsed time from state.time as the
 * previous call left it.
 */
class TrackFilter {
   /**
    * Reusable four-slot output for invert2x2; each caller copies the result out at once, because
    * the next inversion overwrites it.
    */
   private double[] scratch = new double[4];
   /**
    * Live filter state that update, propagate, setAnchor and predict read and modify.
    */
   private final TrackFilter.FilterState state = new TrackFilter.FilterState();
   /**
    * Trial copy used by the gating branch taken when useKalman is false; copyFrom refills it from
    * state before each propagateBackup, and it is copied back into state only when the trial is
    * adopted.
    */
   private final TrackFilter.FilterState backupState = new TrackFilter.FilterState();

   /**
    * Seeds the filter from one fix. The fix becomes both the projection origin and the start
    * position, so the start position projects to (0,0), and the position variance is the accuracy
    * squared (accuracy 5 gives 25). The fixed tuning values go to initialize, and maxRejects is 3
    * when adaptive and 5 otherwise. setAdaptive must come after initialize because it compares
    * against the forward flag that initialize sets to true: adaptive true clears forward and swaps
    * in decay 3.0 and velocity variance 400, while adaptive false leaves the forward settings in
    * place.
    */
   protected void setup(long trackTime, double trackLongitude, double trackLatitude, float trackAccuracy, boolean trackAdaptive, boolean trackRotating) {
      // The accuracy is squared in float arithmetic and only then widened to double.
      this.initialize((double)trackTime, new double[]{trackLongitude, trackLatitude}, (double)(trackAccuracy * trackAccuracy), new double[]{0.0D, 0.0D}, 1.0D, 400.0D, 1.2D, 3.0D, 4.0D, trackAdaptive ? 3 : 5, trackRotating, false, new double[]{trackLongitude, trackLatitude});
      this.setAdaptive(trackAdaptive);
   }

   /**
    * Overwrites every tuning value and the state, and clears the reject and stall counters, the
    * last-position and initialized flags, the heading and the scale factor, so calling it on a
    * running filter discards the track. In decayBase and varianceBase, index 1 holds the
    * forward-mode value and index 0 the other mode's value, which is how setSmoothing picks them.
    * The start velocity is taken as given, with a diagonal covariance.
    */
   protected void initialize(double trackTime, double[] trackLongitude, double positionVariance, double[] velocity, double velocityVariance, double smoothingVariance, double forwardDecay, double smoothingDecay, double threshold, int maxRejects, boolean rotating, boolean altitudeAware, double[] trackLatitude) {
      this.state.forward = true;
      this.state.decayBase[0] = smoothingDecay;
      this.state.decayBase[1] = forwardDecay;
      this.state.gainScale = 0.5D;
      this.state.decay = forwardDecay;
      this.state.threshold = threshold;
      this.state.rejectCount = 0;
      this.state.useRangeSquares = true;
      this.state.maxRejects = maxRejects;
      this.state.hasLastPosition = false;
      this.state.initialized = false;
      this.state.distanceScale = 40.0D;
      this.state.angleFactor = 0.15707963267948966D;
      this.state.baseVariance = velocityVariance;
      this.state.varianceBase[0] = smoothingVariance;
      this.state.varianceBase[1] = velocityVariance;
      this.state.rotating = rotating;
      this.state.altitudeAware = altitudeAware;
      this.state.useKalman = true;
      this.state.minDistance = 0.3333333333333333D;
      this.state.minSpeed = 5.0D;
      this.state.slowRatio = 0.5D;
      this.state.fastRatio = 1.0D;
      this.state.slowGain = 0.5D;
      this.state.fastGain = 1.0D;
      this.state.stallCount = 0;
      this.state.stallLimit = 2;
      this.state.directMode = false;
      // The origin must be written before the projection below, because projectCoordinates
      // measures from it.
      this.state.origin[0] = trackLatitude[0];
      this.state.origin[1] = trackLatitude[1];
      double[] projected = new double[2];
      this.projectCoordinates(0, trackLongitude, projected);
      this.state.time = trackTime;
      this.state.stateVector[0] = projected[0];
      this.state.stateVector[1] = projected[1];
      this.state.stateVector[2] = velocity[0];
      this.state.stateVector[3] = velocity[1];
      // Heading 0 and scale 1 mean no rotation and no rescaling of turn angles at first;
      // growthFactor later raises scaleFactor by 0.5 percent per propagation step.
      this.state.heading = 0.0D;
      this.state.scaleFactor = 1.0D;
      this.state.growthFactor = 1.005D;
      // Position and velocity start uncorrelated: only the diagonal is set and every cross term is
      // zero.
      this.state.covariance[0][0] = positionVariance;
      this.state.covariance[0][1] = 0.0D;
      this.state.covariance[0][2] = 0.0D;
      this.state.covariance[0][3] = 0.0D;
      this.state.covariance[1][0] = 0.0D;
      this.state.covariance[1][1] = positionVariance;
      this.state.covariance[1][2] = 0.0D;
      this.state.covariance[1][3] = 0.0D;
      this.state.covariance[2][0] = 0.0D;
      this.state.covariance[2][1] = 0.0D;
      this.state.covariance[2][2] = velocityVariance;
      this.state.covariance[2][3] = 0.0D;
      this.state.covariance[3][0] = 0.0D;
      this.state.covariance[3][1] = 0.0D;
      this.state.covariance[3][2] = 0.0D;
      this.state.covariance[3][3] = velocityVariance;
   }

   /**
    * Adaptive true means forward false; setSmoothing performs the actual switch.
    */
   protected void setAdaptive(boolean trackAdaptive) {
      this.setSmoothing(!trackAdaptive);
   }

   /**
    * Does nothing when the flag already matches, so repeated calls do not reset anything. On a
    * change it loads that mode's decay and base variance, then calls propagate at the current
    * time. Because dt is zero, position and scaleFactor stay put, and the only effect is to reset
    * the velocity covariance to the new base variance: 400 on leaving forward mode with setup's
    * values, 1.0 on returning to it.
    */
   protected void setSmoothing(boolean trackAdaptive) {
      if(this.state.forward != trackAdaptive) {
         this.state.forward = trackAdaptive;
         if(trackAdaptive) {
            this.state.decay = this.state.decayBase[1];
            this.state.baseVariance = this.state.varianceBase[1];
            this.propagate(this.state.time, true);
         } else {
            this.state.decay = this.state.decayBase[0];
            this.state.baseVariance = this.state.varianceBase[0];
            this.propagate(this.state.time, true);
         }
      }

   }

   /**
    * Fuses one measurement into state and writes back into the measurement: projected always
    * receives the plane coordinates, and time may be pushed forward. A zero or negative accuracy
    * makes the call do nothing. In forward mode a type 3 fix updates only the velocity and any
    * other type goes through the anchor-based position gate. With forward cleared, type 3 fixes
    * are dropped after projection and the rest go through a Mahalanobis gate and information-form
    * fusion.
    */
   protected void update(TrackFilter.Measurement track) {
      if(!(track.accuracy <= 0.0D)) {
         // These time checks apply only after a type 3 fix has been recorded, and they compare
         // against that fix's time, not against state.time.
         if(this.state.hasLastPosition) {
            double elapsed = track.time - this.state.lastTime;
            // A fix more than 10 older than the last type 3 fix is dropped. One that is up to 10
            // older, or equal in time, is re-stamped half a unit after it. Example: with the last
            // fix at 100, a fix at 95 becomes 100.5 and a fix at 89 is dropped.
            if(elapsed < -10.0D) {
               return;
            }

            if(elapsed <= 0.0D) {
               track.time = this.state.lastTime + 0.5D;
            }
         }

         // Projection runs before any mode check, so projected is filled even for fixes the filter
         // then ignores.
         double[] position = new double[2];
         this.projectCoordinates(0, new double[]{track.longitude, track.latitude}, position);
         track.projected[0] = position[0];
         track.projected[1] = position[1];
         if(this.state.forward) {
            // A type 3 fix with no earlier type 3 fix skips fusion and is only recorded below,
            // where it becomes the baseline for the next one.
            if(track.mType != 3 || this.state.hasLastPosition) {
               if(track.mType == 3) {
                  // velocity-only update from the displacement since the last type 3 measurement
                  double interval = track.time - this.state.lastTime;
                  // This guard protects the divisions by interval below; without it the fix is
                  // only recorded.
                  if(interval > 0.0D) {
                     double[][] information = (double[][])Array.newInstance(Double.TYPE, new int[]{2, 2});
                     double[] weighted = new double[2];
                     double xd = position[0] - this.state.lastPosition[0];
                     double yd = position[1] - this.state.lastPosition[1];
                     // With rotation on, the displacement is turned by the heading that setAnchor
                     // accumulates before it is treated as a velocity sample.
                     if(this.state.rotating) {
                        double rotatedX = xd * Math.cos(this.state.heading) - Math.sin(this.state.heading) * yd;
                        yd = yd * Math.cos(this.state.heading) + Math.sin(this.state.heading) * xd;
                        xd = rotatedX;
                     }

                     // The sample variance has a range part (distance over distanceScale) and a
                     // bearing part (distance times angleFactor). Each part is squared and floored
                     // at 0.0625, and their sum is divided by the interval, so a longer baseline
                     // gives a tighter velocity sample. Example: distance 1 gives 0.000625 and
                     // about 0.0247, both raised to 0.0625, for a sum of 0.125; an interval of 0.5
                     // makes it 0.25.
                     double distance = Math.sqrt(xd * xd + yd * yd);
                     double rangeErr = distance / this.state.distanceScale;
                     double variance = rangeErr * rangeErr;
                     if(!(variance > 0.0625D)) {
                        variance = 0.0625D;
                     }

                     double bearingErr = distance * this.state.angleFactor;
                     double tmpVariance = bearingErr * bearingErr;
                     if(!(tmpVariance > 0.0625D)) {
                        tmpVariance = 0.0625D;
                     }

                     variance += tmpVariance;
                     variance /= interval;
                     // The velocity covariance block is turned into information form. invert2x2
                     // has no singularity check, so a zero-determinant block would spread
                     // infinities from here.
                     this.invert2x2(new double[]{this.state.covariance[2][2], this.state.covariance[2][3], this.state.covariance[3][2], this.state.covariance[3][3]}, this.scratch);
                     information[0][0] = this.scratch[0];
                     information[0][1] = this.scratch[1];
                     information[1][0] = this.scratch[2];
                     information[1][1] = this.scratch[3];
                     // innovation is the squared Mahalanobis distance of the measured velocity
                     // (displacement over interval) from the current velocity, weighted by that
                     // information.
                     double xe = xd / interval - this.state.stateVector[2];
                     double ye = yd / interval - this.state.stateVector[3];
                     double innovation = xe * xe * information[0][0] + xe * ye * information[0][1] + xe * ye * information[1][0] + ye * ye * information[1][1];
                     // When the measured velocity lies more than 2 standard units away, the prior
                     // velocity's covariance and information are reset from baseVariance, so the
                     // new sample dominates the fused result.
                     if(Math.sqrt(innovation) > 2.0D) {
                        this.state.covariance[2][2] = this.state.baseVariance;
                        this.state.covariance[2][3] = 0.0D;
                        this.state.covariance[3][2] = 0.0D;
                        this.state.covariance[3][3] = this.state.baseVariance;
                        information[0][0] = 1.0D / this.state.baseVariance;
                        information[0][1] = 0.0D;
                        information[1][0] = 0.0D;
                        information[1][1] = 1.0D / this.state.baseVariance;
                     }

                     // Information-form fusion. weighted starts as information times the prior
                     // velocity and then gains the sample's term, displacement over variance times
                     // interval, which is the measured velocity over its variance. Inverting the
                     // summed information gives the new covariance, and multiplying it by weighted
                     // gives the fused velocity. One-axis example: prior information 1 at velocity
                     // 0, plus a sample velocity 2 with variance 0.25 (information 4), gives
                     // information 5, covariance 0.2 and velocity 0.2 times 8, or 1.6.
                     weighted[0] = information[0][0] * this.state.stateVector[2] + information[0][1] * this.state.stateVector[3];
                     weighted[1] = information[1][0] * this.state.stateVector[2] + information[1][1] * this.state.stateVector[3];
                     information[0][0] += 1.0D / variance;
                     information[1][1] += 1.0D / variance;
                     weighted[0] += xd / (variance * interval);
                     weighted[1] += yd / (variance * interval);
                     this.invert2x2(new double[]{information[0][0], information[0][1], information[1][0], information[1][1]}, this.scratch);
                     this.state.covariance[2][2] = this.scratch[0];
                     this.state.covariance[2][3] = this.scratch[1];
                     this.state.covariance[3][2] = this.scratch[2];
                     this.state.covariance[3][3] = this.scratch[3];
                     this.state.stateVector[2] = this.state.covariance[2][2] * weighted[0] + this.state.covariance[2][3] * weighted[1];
                     this.state.stateVector[3] = this.state.covariance[3][2] * weighted[0] + this.state.covariance[3][3] * weighted[1];
                     // Propagation comes after the velocity update, so the new velocity carries
                     // the position across the whole gap since state.time.
                     this.propagate(track.time, false);
                  }
               } else {
                  double[] toState = new double[2];
                  double[] toMeasurement = new double[2];
                  // Propagating first makes the predicted position the point the gate compares the
                  // fix against.
                  this.propagate(track.time, false);
                  // The gate is built on the anchor, the last accepted position. It compares how
                  // far the prediction and the fix each lie from the anchor and, at longer ranges,
                  // the angle between them.
                  if(this.state.useKalman) {
                     boolean updateHeading;
                     boolean accept;
                     double stateRange;
                     double measuredRange;
                     // Before the first accepted position there is no anchor, so the fix is taken
                     // as it is; initialized being false also skips the range rescaling below.
                     if(!this.state.initialized) {
                        measuredRange = 0.0D;
                        stateRange = 0.0D;
                        updateHeading = true;
                        accept = true;
                     } else {
                        toState[0] = this.state.stateVector[0] - this.state.anchor[0];
                        toState[1] = this.state.stateVector[1] - this.state.anchor[1];
                        toMeasurement[0] = position[0] - this.state.anchor[0];
                        toMeasurement[1] = position[1] - this.state.anchor[1];
                        stateRange = Math.sqrt(toState[0] * toState[0] + toState[1] * toState[1]);
                        measuredRange = Math.sqrt(toMeasurement[0] * toMeasurement[0] + toMeasurement[1] * toMeasurement[1]);
                        // With both ranges above minSpeed (5 from initialize), ranges over three
                        // times that get the full range-and-turn test, and ranges between 5 and 15
                        // get only a ratio test.
                        if(measuredRange > this.state.minSpeed && stateRange > this.state.minSpeed) {
                           double rangeRatio = measuredRange / stateRange;
                           double rangeError = measuredRange - stateRange;
                           double positionSigma = Math.sqrt(this.state.covariance[0][0] + this.state.covariance[1][1]);
                           if(stateRange > 3.0D * this.state.minSpeed) {
                              if(rangeError < 0.0D) {
                                 rangeError = -rangeError;
                              }

                              // The range error becomes a count of position standard deviations.
                              // The turn between the two directions is wrapped into minus pi to
                              // pi, taken as a magnitude and divided by the square root of
                              // scaleFactor, so a larger scaleFactor tolerates larger turns.
                              // Example: ranges 30 and 36 with sigma 3 give 2, and a 0.3 radian
                              // turn with scaleFactor 0.01 gives 3; the deviation is sqrt(4+9),
                              // about 3.6, which is under threshold 4.
                              rangeError /= positionSigma;
                              double stateAngle = Math.atan2(toState[1], toState[0]);
                              double direction = Math.atan2(toMeasurement[1], toMeasurement[0]) - stateAngle;
                              if(direction > 3.141592653589793D) {
                                 direction -= 6.283185307179586D;
                              } else if(direction < -3.141592653589793D) {
                                 direction += 6.283185307179586D;
                              }

                              if(direction < 0.0D) {
                                 direction = -direction;
                              }

                              direction /= Math.sqrt(this.state.scaleFactor);
                              double deviation = Math.sqrt(direction * direction + rangeError * rangeError);
                              // When the deviation is over the threshold but the range error alone
                              // is under it, the turn is what failed, and each such fix raises
                              // stallCount toward stallLimit (2 from initialize). Example: a
                              // deviation of 5 with range error 1 rejects the first such fix at
                              // count 1, and the second consecutive one is judged on range error 1
                              // and accepted.
                              if(deviation < this.state.threshold) {
                                 this.state.stallCount = 0;
                              } else if(rangeError < this.state.threshold) {
                                 // after repeated turn-only outliers judge by the range error alone
                                 if(++this.state.stallCount >= this.state.stallLimit) {
                                    this.state.stallCount = 0;
                                    deviation = rangeError;
                                 }
                              }

                              // A deviation exactly at the threshold passes; acceptance here also
                              // lets setAnchor update the heading.
                              if(deviation > this.state.threshold) {
                                 updateHeading = false;
                                 accept = false;
                              } else {
                                 updateHeading = true;
                                 accept = true;
                              }
                           } else {
                              // In the 5 to 15 band the fix is rejected when either range is below
                              // minDistance (one third) of the other. Example: predicted range 10
                              // and measured 35 give a ratio of 3.5, whose inverse of about 0.29
                              // is under one third, so the fix is rejected; a measured 25 would
                              // pass. Fixes accepted here never update the heading.
                              if(!(rangeRatio < this.state.minDistance) && !(1.0D / rangeRatio < this.state.minDistance)) {
                                 updateHeading = false;
                                 accept = true;
                              } else {
                                 updateHeading = false;
                                 accept = false;
                              }

                           }
                        } else {
                           // With either range at or below minSpeed, no direction test is made.
                           // Type 2 fixes within 5 of the anchor and type 1 fixes within 2.5 are
                           // rejected, and anything else is accepted without a heading update.
                           if(measuredRange < this.state.minSpeed && track.mType == 2 || measuredRange < this.state.minSpeed * 0.5D && track.mType == 1) {
                              updateHeading = false;
                              accept = false;
                           } else {
                              updateHeading = false;
                              accept = true;
                           }

                        }
                     }

                     if(accept) {
                        if(this.state.initialized) {
                           // Moves the accepted fix along its line from the anchor to range ratio
                           // times measured plus (1 minus ratio) times predicted. With fastRatio 1
                           // a farther fix stays where it is. With slowRatio 0.5 a nearer fix
                           // moves halfway out: measured 8 and predicted 10 give scale 1.125 and a
                           // range of 9.
                           double ratio = measuredRange < stateRange?this.state.slowRatio:this.state.fastRatio;
                           double scale = ratio + stateRange / measuredRange * (1.0D - ratio);
                           position[0] = this.state.anchor[0] + toMeasurement[0] * scale;
                           position[1] = this.state.anchor[1] + toMeasurement[1] * scale;
                        }

                        // setAnchor may turn the heading and change scaleFactor before moving the
                        // anchor, while the plain copy below moves it without touching either.
                        if(updateHeading) {
                           this.setAnchor(position);
                        } else {
                           this.state.anchor[0] = position[0];
                           this.state.anchor[1] = position[1];
                        }

                        // The accepted position replaces the prediction outright with variance
                        // accuracy squared; the velocity and the position-velocity cross terms
                        // keep the values propagate gave them.
                        this.state.stateVector[0] = position[0];
                        this.state.stateVector[1] = position[1];
                        this.state.covariance[0][0] = track.accuracy * track.accuracy;
                        this.state.covariance[0][1] = 0.0D;
                        this.state.covariance[1][0] = 0.0D;
                        this.state.covariance[1][1] = track.accuracy * track.accuracy;
                     }
                  } else {
                     // test the measurement against a propagated copy of the state
                     this.backupState.copyFrom(this.state);
                     this.propagateBackup(track.time, false);
                     double deviation;
                     // With useRangeSquares set, the deviation is the difference between the
                     // anchor-to-prediction and anchor-to-fix distances, divided by sqrt(P00² +
                     // P11²) of the unpropagated state; for example, P00 = P11 = 9 gives a divisor
                     // of about 12.7. Otherwise it is the full Mahalanobis distance of the fix
                     // from the propagated prediction. Before the first anchor the deviation is
                     // zero, so the fix passes.
                     if(this.backupState.useRangeSquares) {
                        if(!this.state.initialized) {
                           deviation = 0.0D;
                        } else {
                           double predictedDx = this.state.anchor[0] - this.backupState.stateVector[0];
                           double predictedDy = this.state.anchor[1] - this.backupState.stateVector[1];
                           double measuredDx = this.state.anchor[0] - position[0];
                           double measuredDy = this.state.anchor[1] - position[1];
                           double rangeDifference = Math.sqrt(predictedDx * predictedDx + predictedDy * predictedDy) - Math.sqrt(measuredDx * measuredDx + measuredDy * measuredDy);
                           double spread = Math.sqrt(this.state.covariance[0][0] * this.state.covariance[0][0] + this.state.covariance[1][1] * this.state.covariance[1][1]);
                           deviation = Math.abs(rangeDifference) / spread;
                        }
                     } else {
                        // Inverts the propagated position covariance in closed form; the quadratic
                        // form counts the cross term twice through its lower entry.
                        double dx = position[0] - this.backupState.stateVector[0];
                        double dy = position[1] - this.backupState.stateVector[1];
                        double[][] inverse = (double[][])Array.newInstance(Double.TYPE, new int[]{2, 2});
                        double inverseDeterminant = 1.0D / (this.backupState.covariance[0][0] * this.backupState.covariance[1][1] - this.backupState.covariance[0][1] * this.backupState.covariance[1][0]);
                        inverse[0][0] = this.backupState.covariance[1][1] * inverseDeterminant;
                        inverse[1][1] = this.backupState.covariance[0][0] * inverseDeterminant;
                        inverse[0][1] = -this.backupState.covariance[0][1] * inverseDeterminant;
                        inverse[1][0] = -this.backupState.covariance[1][0] * inverseDeterminant;
                        deviation = dx * dx * inverse[0][0] + dx * 2.0D * dy * inverse[1][0] + dy * dy * inverse[1][1];
                        deviation = Math.sqrt(deviation);
                     }

                     double retryDeviation;
                     // A failed first test gets a second chance. The trial copy is propagated
                     // again from state with its velocity covariance reset to baseVariance, which
                     // widens the position variance by baseVariance times dt squared (9 for dt 3
                     // with the forward value 1.0). The fix is then retested against that wider
                     // prediction.
                     if(deviation > this.state.threshold) {
                        this.backupState.copyFrom(this.state);
                        this.propagateBackup(track.time, true);
                        if(this.state.useRangeSquares) {
                           double predictedDx = this.state.anchor[0] - this.backupState.stateVector[0];
                           double predictedDy = this.state.anchor[1] - this.backupState.stateVector[1];
                           double tmpInnovation = this.state.anchor[0] - position[0];
                           double tmpAccuracy = this.state.anchor[1] - position[1];
                           double rangeDifference = Math.sqrt(predictedDx * predictedDx + predictedDy * predictedDy) - Math.sqrt(tmpInnovation * tmpInnovation + tmpAccuracy * tmpAccuracy);
                           double spread = Math.sqrt(this.backupState.covariance[0][0] * this.backupState.covariance[0][0] + this.backupState.covariance[1][1] * this.backupState.covariance[1][1]);
                           retryDeviation = Math.abs(rangeDifference) / spread;
                        } else {
                           double dx = position[0] - this.backupState.stateVector[0];
                           double dy = position[1] - this.backupState.stateVector[1];
                           double[][] inverse = (double[][])Array.newInstance(Double.TYPE, new int[]{2, 2});
                           double inverseDeterminant = 1.0D / (this.backupState.covariance[0][0] * this.backupState.covariance[1][1] - this.backupState.covariance[0][1] * this.backupState.covariance[1][0]);
                           inverse[0][0] = this.backupState.covariance[1][1] * inverseDeterminant;
                           inverse[1][1] = this.backupState.covariance[0][0] * inverseDeterminant;
                           inverse[0][1] = -this.backupState.covariance[0][1] * inverseDeterminant;
                           inverse[1][0] = -this.backupState.covariance[1][0] * inverseDeterminant;
                           retryDeviation = dx * dx * inverse[0][0] + dx * 2.0D * dy * inverse[1][0] + dy * dy * inverse[1][1];
                           retryDeviation = Math.sqrt(retryDeviation);
                        }

                        // When the retest also fails, the first maxRejects consecutive failures
                        // only raise the counter and leave state unpropagated. The next failure
                        // adopts the reset trial anyway, without moving the anchor, and restarts
                        // the count; with maxRejects 5 this happens on the sixth.
                        if(retryDeviation > this.backupState.threshold) {
                           if(this.state.rejectCount < this.state.maxRejects) {
                              ++this.state.rejectCount;
                           } else {
                              this.state.copyFrom(this.backupState);
                              this.state.rejectCount = 0;
                           }
                        } else {
                           // Passing either test adopts the trial state, clears the reject count
                           // and moves the anchor through setAnchor, so the heading can follow the
                           // fix.
                           this.state.copyFrom(this.backupState);
                           this.state.rejectCount = 0;
                           this.setAnchor(position);
                        }
                     } else {
                        this.state.copyFrom(this.backupState);
                        this.state.rejectCount = 0;
                        this.setAnchor(position);
                     }

                     // Whatever the gate decided, the position is then set to the fix with
                     // variance accuracy squared. The gate only decides which velocity, velocity
                     // covariance, time and anchor the state keeps.
                     this.state.stateVector[0] = position[0];
                     this.state.stateVector[1] = position[1];
                     this.state.covariance[0][0] = track.accuracy * track.accuracy;
                     this.state.covariance[0][1] = 0.0D;
                     this.state.covariance[1][0] = 0.0D;
                     this.state.covariance[1][1] = track.accuracy * track.accuracy;
                  }
               }
            }

            // Only forward mode records type 3 fixes. The plane position and the possibly
            // re-stamped time become the baseline for the next type 3 displacement and for the
            // time checks at the top.
            if(track.mType == 3) {
               this.state.lastPosition[0] = position[0];
               this.state.lastPosition[1] = position[1];
               this.state.lastTime = track.time;
               this.state.hasLastPosition = true;
            }
         } else if(track.mType != 3) {
            // For non-type-3 fixes with forward cleared, the state is propagated and gated by the
            // fix's Mahalanobis distance from the prediction. The fix is then fused (smooth), used
            // to restart the track (hard reset) or dropped.
            double[] residual = new double[2];
            double[] toState = new double[2];
            double[] toMeasurement = new double[2];
            this.propagate(track.time, false);
            boolean accept;
            boolean smooth;
            // The first fix after initialize restarts the state from the fix instead of fusing it,
            // because there is no anchor yet.
            if(!this.state.initialized) {
               accept = true;
               smooth = false;
               this.state.rejectCount = 0;
            } else {
               double[][] inverse = (double[][])Array.newInstance(Double.TYPE, new int[]{2, 2});
               residual[0] = track.projected[0] - this.state.stateVector[0];
               residual[1] = track.projected[1] - this.state.stateVector[1];
               this.invert2x2(new double[]{this.state.covariance[0][0], this.state.covariance[0][1], this.state.covariance[1][0], this.state.covariance[1][1]}, this.scratch);
               inverse[0][0] = this.scratch[0];
               inverse[0][1] = this.scratch[1];
               inverse[1][0] = this.scratch[2];
               inverse[1][1] = this.scratch[3];
               // Mahalanobis distance of the measurement from the predicted position
               double deviation = residual[0] * residual[0] * inverse[0][0] + 2.0D * residual[0] * residual[1] * inverse[1][0];
               deviation = Math.sqrt(inverse[1][1] * (residual[1] * residual[1]) + deviation);
               // Outliers are counted. With maxRejects 3 (setup in adaptive mode), the first two
               // consecutive outliers are dropped, the third restarts the track from itself, and
               // any inlier clears the count.
               if(deviation > this.state.threshold) {
                  if(++this.state.rejectCount >= this.state.maxRejects) {
                     accept = true;
                     smooth = false;
                     this.state.rejectCount = 0;
                  } else {
                     accept = false;
                     smooth = false;
                  }
               } else {
                  this.state.rejectCount = 0;
                  accept = true;
                  smooth = true;
               }
            }

            if(accept) {
               // The hard reset sets the position from the fix, the velocity to zero, the position
               // variance to accuracy squared and the velocity variance to baseVariance (400 with
               // setup's values), with no correlations; the fix also becomes the anchor.
               if(!smooth) {
                  this.state.stateVector[0] = track.projected[0];
                  this.state.stateVector[1] = track.projected[1];
                  this.state.stateVector[2] = 0.0D;
                  this.state.stateVector[3] = 0.0D;
                  this.state.covariance[0][0] = track.accuracy * track.accuracy;
                  this.state.covariance[0][1] = 0.0D;
                  this.state.covariance[0][2] = 0.0D;
                  this.state.covariance[0][3] = 0.0D;
                  this.state.covariance[1][0] = 0.0D;
                  this.state.covariance[1][1] = this.state.covariance[0][0];
                  this.state.covariance[1][2] = 0.0D;
                  this.state.covariance[1][3] = 0.0D;
                  this.state.covariance[2][0] = 0.0D;
                  this.state.covariance[2][1] = 0.0D;
                  this.state.covariance[2][2] = this.state.baseVariance;
                  this.state.covariance[2][3] = 0.0D;
                  this.state.covariance[3][0] = 0.0D;
                  this.state.covariance[3][1] = 0.0D;
                  this.state.covariance[3][2] = 0.0D;
                  this.state.covariance[3][3] = this.state.baseVariance;
                  this.state.anchor[0] = track.projected[0];
                  this.state.anchor[1] = track.projected[1];
                  this.state.initialized = true;
               } else {
                  // The gain is slowGain 0.5 when the fix is nearer the anchor than the
                  // prediction, and fastGain 1.0 otherwise. The target is a gain-weighted blend of
                  // the predicted and measured positions, or in directMode the range-rescaled fix
                  // used by the forward path. One-axis example with the anchor at 0 and a
                  // prediction of 10: a fix at 14 gives gain 1 and target 14, and a fix at 8 gives
                  // gain 0.5 and target 9.
                  double[][] information = (double[][])Array.newInstance(Double.TYPE, new int[]{4, 4});
                  double[] target = new double[2];
                  toState[0] = this.state.stateVector[0] - this.state.anchor[0];
                  toState[1] = this.state.stateVector[1] - this.state.anchor[1];
                  toMeasurement[0] = track.projected[0] - this.state.anchor[0];
                  toMeasurement[1] = track.projected[1] - this.state.anchor[1];
                  double measuredRange = Math.sqrt(toMeasurement[0] * toMeasurement[0] + toMeasurement[1] * toMeasurement[1]);
                  double stateRange = Math.sqrt(toState[0] * toState[0] + toState[1] * toState[1]);
                  double gain = measuredRange < stateRange?this.state.slowGain:this.state.fastGain;
                  // Information form: invert the covariance, add 1/accuracy² to both position
                  // diagonals, invert back into state.covariance and multiply to get the new
                  // state. If either inversion finds a zero determinant, the update stops with the
                  // state only propagated; a second failure leaves the covariance untouched
                  // because invert4x4 then writes nothing.
                  if(this.invert4x4(this.state.covariance, information)) {
                     double measurementWeight = 1.0D / (track.accuracy * track.accuracy);
                     double[] weighted = new double[4];
                     if(this.state.directMode) {
                        double scale = gain + stateRange / measuredRange * (1.0D - gain);
                        target[0] = this.state.anchor[0] + toMeasurement[0] * scale;
                        target[1] = this.state.anchor[1] + toMeasurement[1] * scale;
                     } else {
                        target[0] = this.state.stateVector[0] * (1.0D - gain) + track.projected[0] * gain;
                        target[1] = this.state.stateVector[1] * (1.0D - gain) + track.projected[1] * gain;
                     }

                     int row;
                     int column;
                     // This product must use the prior information, so it has to come before the
                     // measurement weight is added below.
                     for(row = 0; row < 4; ++row) {
                        weighted[row] = 0.0D;

                        for(column = 0; column < 4; ++column) {
                           weighted[row] += information[row][column] * this.state.stateVector[column];
                        }
                     }

                     information[0][0] += measurementWeight;
                     information[1][1] += measurementWeight;
                     // The measurement weight is applied to the target rather than the raw fix, so
                     // a gain below 1 pulls the estimate less far toward the fix.
                     if(this.invert4x4(information, this.state.covariance)) {
                        weighted[0] += measurementWeight * target[0];
                        weighted[1] += measurementWeight * target[1];

                        for(row = 0; row < 4; ++row) {
                           this.state.stateVector[row] = 0.0D;

                           for(column = 0; column < 4; ++column) {
                              this.state.stateVector[row] += this.state.covariance[row][column] * weighted[column];
                           }
                        }

                        // The anchor moves to the target, not to the fused position.
                        this.state.anchor[0] = target[0];
                        this.state.anchor[1] = target[1];
                        return;
                     }
                  }
               }
            }
         }

      }
   }

   /**
    * Extrapolates the state to trackTime without changing it. trackLongitude receives the plane
    * position, trackAltitude the velocity, trackBearing the position covariance and trackSpeed the
    * velocity covariance, and trackLatitude receives the position projected back with mode 1. The
    * position variance grows by the velocity variance times dt squared plus an anchor term, and
    * the position-velocity cross terms are left out. Every output array is caller-owned and needs
    * at least two slots, or 2x2 for the matrices.
    */
   protected void predict(double trackTime, double[] trackLongitude, double[] trackLatitude, double[] trackAltitude, double[][] trackBearing, double[][] trackSpeed) {
      double dt = trackTime - this.state.time;
      double dtSquared = dt * dt;
      double anchorVariance = 0.0D;
      double[] offset = new double[2];
      trackLongitude[0] = this.state.stateVector[0] + this.state.stateVector[2] * dt;
      trackLongitude[1] = this.state.stateVector[1] + this.state.stateVector[3] * dt;
      trackAltitude[0] = this.state.stateVector[2];
      trackAltitude[1] = this.state.stateVector[3];
      double tmpPredicted;
      // Once an anchor exists, the squared distance from it to the predicted point, times
      // scaleFactor, is added to both position variances; a point 20 away with scaleFactor 0.01
      // adds 4.
      if(this.state.initialized) {
         offset[0] = trackLongitude[0] - this.state.anchor[0];
         offset[1] = trackLongitude[1] - this.state.anchor[1];
         tmpPredicted = Math.sqrt(offset[0] * offset[0] + offset[1] * offset[1]);
         anchorVariance = tmpPredicted * tmpPredicted * this.state.scaleFactor;
      }

      trackBearing[0][0] = this.state.covariance[0][0] + this.state.covariance[2][2] * dtSquared + anchorVariance;
      trackBearing[0][1] = this.state.covariance[0][1] + this.state.covariance[2][3] * dtSquared;
      trackBearing[1][0] = this.state.covariance[1][0] + this.state.covariance[3][2] * dtSquared;
      trackBearing[1][1] = this.state.covariance[1][1] + this.state.covariance[3][3] * dtSquared + anchorVariance;
      trackSpeed[0][0] = this.state.covariance[2][2];
      trackSpeed[0][1] = this.state.covariance[2][3];
      trackSpeed[1][0] = this.state.covariance[3][2];
      trackSpeed[1][1] = this.state.covariance[3][3];
      this.projectCoordinates(1, trackLongitude, trackLatitude);
   }

   /**
    * Advances state to trackTime at constant velocity, and a negative dt moves it backwards.
    * resetVelocity replaces the velocity covariance with baseVariance. Otherwise, when dt is over
    * 0.5, it is multiplied by decay once per started unit of dt: dt 2.5 runs three steps, giving
    * 1.2 cubed, about 1.73, with the forward decay. scaleFactor grows the same way by
    * growthFactor, and state.time is set last, so later calls measure dt from here.
    */
   private void propagate(double trackTime, boolean resetVelocity) {
      double dt = trackTime - this.state.time;
      double dtSquared = dt * dt;
      double factor;
      if(resetVelocity) {
         this.state.covariance[2][2] = this.state.baseVariance;
         this.state.covariance[2][3] = 0.0D;
         this.state.covariance[3][2] = 0.0D;
         this.state.covariance[3][3] = this.state.baseVariance;
      } else {
         factor = 1.0D;
         if(dt > 0.5D) {
            for(double step = 0.0D; step < dt; ++step) {
               factor *= this.state.decay;
            }
         }

         this.state.covariance[2][2] *= factor;
         this.state.covariance[2][3] *= factor;
         this.state.covariance[3][2] *= factor;
         this.state.covariance[3][3] *= factor;
      }

      if(dt > 0.5D) {
         factor = 1.0D;

         for(double step = 0.0D; step < dt; ++step) {
            factor *= this.state.growthFactor;
         }

         this.state.scaleFactor *= factor;
      }

      this.state.stateVector[0] += this.state.stateVector[2] * dt;
      this.state.stateVector[1] += this.state.stateVector[3] * dt;
      // Forward mode adds the velocity uncertainty to the position block only. The other mode also
      // carries the position-velocity cross terms; P00 and P11 are computed from the old cross
      // terms before those grow, so reordering these lines would change the result.
      if(this.state.forward) {
         this.state.covariance[0][0] += this.state.covariance[2][2] * dtSquared;
         this.state.covariance[0][1] += this.state.covariance[2][3] * dtSquared;
         this.state.covariance[1][0] += this.state.covariance[3][2] * dtSquared;
         this.state.covariance[1][1] += this.state.covariance[3][3] * dtSquared;
      } else {
         this.state.covariance[0][0] = this.state.covariance[0][0] + (this.state.covariance[0][2] + this.state.covariance[2][0]) * dt + this.state.covariance[2][2] * dtSquared;
         this.state.covariance[1][1] = this.state.covariance[1][1] + (this.state.covariance[1][3] + this.state.covariance[3][1]) * dt + this.state.covariance[3][3] * dtSquared;
         this.state.covariance[0][2] += this.state.covariance[2][2] * dt;
         this.state.covariance[2][0] += this.state.covariance[2][2] * dt;
         this.state.covariance[1][3] += this.state.covariance[3][3] * dt;
         this.state.covariance[3][1] += this.state.covariance[3][3] * dt;
      }

      this.state.time = trackTime;
   }

   /**
    * Same steps as propagate, applied to backupState only and leaving state untouched; the two
    * need to change together for trial predictions to match real ones.
    */
   private void propagateBackup(double trackTime, boolean resetVelocity) {
      double dt = trackTime - this.backupState.time;
      double dtSquared = dt * dt;
      double factor;
      if(resetVelocity) {
         this.backupState.covariance[2][2] = this.backupState.baseVariance;
         this.backupState.covariance[2][3] = 0.0D;
         this.backupState.covariance[3][2] = 0.0D;
         this.backupState.covariance[3][3] = this.backupState.baseVariance;
      } else {
         factor = 1.0D;
         if(dt > 0.5D) {
            for(double step = 0.0D; step < dt; ++step) {
               factor *= this.backupState.decay;
            }
         }

         this.backupState.covariance[2][2] *= factor;
         this.backupState.covariance[2][3] *= factor;
         this.backupState.covariance[3][2] *= factor;
         this.backupState.covariance[3][3] *= factor;
      }

      if(dt > 0.5D) {
         factor = 1.0D;

         for(double step = 0.0D; step < dt; ++step) {
            factor *= this.backupState.growthFactor;
         }

         this.backupState.scaleFactor *= factor;
      }

      this.backupState.stateVector[0] += this.backupState.stateVector[2] * dt;
      this.backupState.stateVector[1] += this.backupState.stateVector[3] * dt;
      if(this.backupState.forward) {
         this.backupState.covariance[0][0] += this.backupState.covariance[2][2] * dtSquared;
         this.backupState.covariance[0][1] += this.backupState.covariance[2][3] * dtSquared;
         this.backupState.covariance[1][0] += this.backupState.covariance[3][2] * dtSquared;
         this.backupState.covariance[1][1] += this.backupState.covariance[3][3] * dtSquared;
      } else {
         this.backupState.covariance[0][0] = this.backupState.covariance[0][0] + (this.backupState.covariance[0][2] + this.backupState.covariance[2][0]) * dt + this.backupState.covariance[2][2] * dtSquared;
         this.backupState.covariance[1][1] = this.backupState.covariance[1][1] + (this.backupState.covariance[1][3] + this.backupState.covariance[3][1]) * dt + this.backupState.covariance[3][3] * dtSquared;
         this.backupState.covariance[0][2] += this.backupState.covariance[2][2] * dt;
         this.backupState.covariance[2][0] += this.backupState.covariance[2][2] * dt;
         this.backupState.covariance[1][3] += this.backupState.covariance[3][3] * dt;
         this.backupState.covariance[3][1] += this.backupState.covariance[3][3] * dt;
      }

      this.backupState.time = trackTime;
   }

   /**
    * Moves the anchor to the given point and marks the filter initialized. With rotation on and an
    * existing anchor, and with both the predicted point and the new point more than minSpeed from
    * the old anchor, it first turns heading by gainScale (0.5) of the wrapped angle between them
    * and updates scaleFactor. Callers pass the accepted fix while stateVector still holds the
    * prediction, so the turn measured is prediction versus fix.
    */
   private void setAnchor(double[] trackLongitude) {
      if(this.state.rotating && this.state.initialized) {
         double[] toState = new double[2];
         double[] toMeasurement = new double[2];
         double gain = this.state.gainScale;
         toState[0] = this.state.stateVector[0] - this.state.anchor[0];
         toState[1] = this.state.stateVector[1] - this.state.anchor[1];
         toMeasurement[0] = trackLongitude[0] - this.state.anchor[0];
         toMeasurement[1] = trackLongitude[1] - this.state.anchor[1];
         double stateRange = Math.sqrt(toState[0] * toState[0] + toState[1] * toState[1]);
         double tmpRange = Math.sqrt(toMeasurement[0] * toMeasurement[0] + toMeasurement[1] * toMeasurement[1]);
         if(stateRange > this.state.minSpeed && tmpRange > this.state.minSpeed) {
            double tmpVelocity = Math.atan2(toState[1], toState[0]);
            double tmpTurn = Math.atan2(toMeasurement[1], toMeasurement[0]) - tmpVelocity;
            if(tmpTurn > 3.141592653589793D) {
               tmpTurn -= 6.283185307179586D;
            } else if(tmpTurn < -3.141592653589793D) {
               tmpTurn += 6.283185307179586D;
            }

            this.state.heading += gain * tmpTurn;
            // A turn larger than twice the square root of scaleFactor resets scaleFactor to
            // relativeSpread squared, where relativeSpread is the position sigma over the shorter
            // range. A smaller turn combines the two as information, 1/(1/spread² + 1/scale),
            // which never raises it. Example: scale 1, turn 0.5, sigma 10 and shorter range 20
            // give no reset, spread squared 0.25 and a new scale of 1/(4+1) = 0.2.
            boolean resetScale = tmpTurn * tmpTurn > 4.0D * this.state.scaleFactor;
            double relativeSpread = Math.sqrt(this.state.covariance[0][0] + this.state.covariance[1][1]) / (stateRange < tmpRange?stateRange:tmpRange);
            if(resetScale) {
               this.state.scaleFactor = relativeSpread * relativeSpread;
            } else {
               this.state.scaleFactor = 1.0D / (1.0D / (relativeSpread * relativeSpread) + 1.0D / this.state.scaleFactor);
            }
         }
      }

      this.state.anchor[0] = trackLongitude[0];
      this.state.anchor[1] = trackLongitude[1];
      this.state.initialized = true;
   }

   // mode 0 projects coordinates onto a local plane around the origin in metres, mode 1 projects back
   protected void projectCoordinates(int mode, double[] trackLongitude, double[] trackLatitude) {
      // Mode 0 builds output[0] from input[1] minus origin[1], scaled by 6378137 and
      // cos(origin[0]), and output[1] from input[0] minus origin[0], scaled by 6378137. Mode 1
      // applies the exact inverse, so a round trip returns the input, and any other mode leaves
      // the output as it was. Mode 0 writes output[0] before it reads input[0], so input and
      // output must be different arrays.
      switch(mode) {
      case 0:
         trackLatitude[0] = (trackLongitude[1] - this.state.origin[1]) * 6378137.0D * Math.cos(this.state.origin[0]);
         trackLatitude[1] = (trackLongitude[0] - this.state.origin[0]) * 6378137.0D;
         break;
      case 1:
         trackLatitude[0] = this.state.origin[0] + trackLongitude[1] / 6378137.0D;
         trackLatitude[1] = this.state.origin[1] + trackLongitude[0] / (Math.cos(this.state.origin[0]) * 6378137.0D);
      }

   }

   /**
    * Inverts a 2x2 matrix stored row by row in four slots, as the adjugate over the determinant.
    * There is no zero check, so a singular matrix yields infinite or NaN entries. Output slot 0 is
    * written before input slot 0 is read, so the two arrays must differ; callers pass a fresh
    * input array and the scratch buffer.
    */
   private void invert2x2(double[] trackSpeed, double[] tmpInverse) {
      double inverseDeterminant = 1.0D / (trackSpeed[0] * trackSpeed[3] - trackSpeed[1] * trackSpeed[2]);
      tmpInverse[0] = trackSpeed[3] * inverseDeterminant;
      tmpInverse[3] = trackSpeed[0] * inverseDeterminant;
      tmpInverse[1] = -trackSpeed[1] * inverseDeterminant;
      tmpInverse[2] = -trackSpeed[2] * inverseDeterminant;
   }

   /**
    * Inverts a 4x4 matrix through its adjugate: each entry is a signed 3x3 cofactor stored
    * transposed, and the determinant is the first row times the first adjugate column. Only an
    * exactly zero determinant is refused, returning false with the output untouched, while
    * near-singular input still returns true with very large entries. Every read finishes before
    * the output is written, so input and output may be the same array.
    */
   private boolean invert4x4(double[][] trackSpeed, double[][] tmpInverse) {
      double[][] adjugate = (double[][])Array.newInstance(Double.TYPE, new int[]{4, 4});
      adjugate[0][0] = trackSpeed[1][1] * trackSpeed[2][2] * trackSpeed[3][3] - trackSpeed[1][1] * trackSpeed[2][3] * trackSpeed[3][2] - trackSpeed[2][1] * trackSpeed[1][2] * trackSpeed[3][3]
            + trackSpeed[2][1] * trackSpeed[1][3] * trackSpeed[3][2] + trackSpeed[3][1] * trackSpeed[1][2] * trackSpeed[2][3] - trackSpeed[3][1] * trackSpeed[1][3] * trackSpeed[2][2];
      adjugate[1][0] = -trackSpeed[1][0] * trackSpeed[2][2] * trackSpeed[3][3] + trackSpeed[1][0] * trackSpeed[2][3] * trackSpeed[3][2] + trackSpeed[2][0] * trackSpeed[1][2] * trackSpeed[3][3]
            - trackSpeed[2][0] * trackSpeed[1][3] * trackSpeed[3][2] - trackSpeed[3][0] * trackSpeed[1][2] * trackSpeed[2][3] + trackSpeed[3][0] * trackSpeed[1][3] * trackSpeed[2][2];
      adjugate[2][0] = trackSpeed[1][0] * trackSpeed[2][1] * trackSpeed[3][3] - trackSpeed[1][0] * trackSpeed[2][3] * trackSpeed[3][1] - trackSpeed[2][0] * trackSpeed[1][1] * trackSpeed[3][3]
            + trackSpeed[2][0] * trackSpeed[1][3] * trackSpeed[3][1] + trackSpeed[3][0] * trackSpeed[1][1] * trackSpeed[2][3] - trackSpeed[3][0] * trackSpeed[1][3] * trackSpeed[2][1];
      adjugate[3][0] = -trackSpeed[1][0] * trackSpeed[2][1] * trackSpeed[3][2] + trackSpeed[1][0] * trackSpeed[2][2] * trackSpeed[3][1] + trackSpeed[2][0] * trackSpeed[1][1] * trackSpeed[3][2]
            - trackSpeed[2][0] * trackSpeed[1][2] * trackSpeed[3][1] - trackSpeed[3][0] * trackSpeed[1][1] * trackSpeed[2][2] + trackSpeed[3][0] * trackSpeed[1][2] * trackSpeed[2][1];
      adjugate[0][1] = -trackSpeed[0][1] * trackSpeed[2][2] * trackSpeed[3][3] + trackSpeed[0][1] * trackSpeed[2][3] * trackSpeed[3][2] + trackSpeed[2][1] * trackSpeed[0][2] * trackSpeed[3][3]
            - trackSpeed[2][1] * trackSpeed[0][3] * trackSpeed[3][2] - trackSpeed[3][1] * trackSpeed[0][2] * trackSpeed[2][3] + trackSpeed[3][1] * trackSpeed[0][3] * trackSpeed[2][2];
      adjugate[1][1] = trackSpeed[0][0] * trackSpeed[2][2] * trackSpeed[3][3] - trackSpeed[0][0] * trackSpeed[2][3] * trackSpeed[3][2] - trackSpeed[2][0] * trackSpeed[0][2] * trackSpeed[3][3]
            + trackSpeed[2][0] * trackSpeed[0][3] * trackSpeed[3][2] + trackSpeed[3][0] * trackSpeed[0][2] * trackSpeed[2][3] - trackSpeed[3][0] * trackSpeed[0][3] * trackSpeed[2][2];
      adjugate[2][1] = -trackSpeed[0][0] * trackSpeed[2][1] * trackSpeed[3][3] + trackSpeed[0][0] * trackSpeed[2][3] * trackSpeed[3][1] + trackSpeed[2][0] * trackSpeed[0][1] * trackSpeed[3][3]
            - trackSpeed[2][0] * trackSpeed[0][3] * trackSpeed[3][1] - trackSpeed[3][0] * trackSpeed[0][1] * trackSpeed[2][3] + trackSpeed[3][0] * trackSpeed[0][3] * trackSpeed[2][1];
      adjugate[3][1] = trackSpeed[0][0] * trackSpeed[2][1] * trackSpeed[3][2] - trackSpeed[0][0] * trackSpeed[2][2] * trackSpeed[3][1] - trackSpeed[2][0] * trackSpeed[0][1] * trackSpeed[3][2]
            + trackSpeed[2][0] * trackSpeed[0][2] * trackSpeed[3][1] + trackSpeed[3][0] * trackSpeed[0][1] * trackSpeed[2][2] - trackSpeed[3][0] * trackSpeed[0][2] * trackSpeed[2][1];
      adjugate[0][2] = trackSpeed[0][1] * trackSpeed[1][2] * trackSpeed[3][3] - trackSpeed[0][1] * trackSpeed[1][3] * trackSpeed[3][2] - trackSpeed[1][1] * trackSpeed[0][2] * trackSpeed[3][3]
            + trackSpeed[1][1] * trackSpeed[0][3] * trackSpeed[3][2] + trackSpeed[3][1] * trackSpeed[0][2] * trackSpeed[1][3] - trackSpeed[3][1] * trackSpeed[0][3] * trackSpeed[1][2];
      adjugate[1][2] = -trackSpeed[0][0] * trackSpeed[1][2] * trackSpeed[3][3] + trackSpeed[0][0] * trackSpeed[1][3] * trackSpeed[3][2] + trackSpeed[1][0] * trackSpeed[0][2] * trackSpeed[3][3]
            - trackSpeed[1][0] * trackSpeed[0][3] * trackSpeed[3][2] - trackSpeed[3][0] * trackSpeed[0][2] * trackSpeed[1][3] + trackSpeed[3][0] * trackSpeed[0][3] * trackSpeed[1][2];
      adjugate[2][2] = trackSpeed[0][0] * trackSpeed[1][1] * trackSpeed[3][3] - trackSpeed[0][0] * trackSpeed[1][3] * trackSpeed[3][1] - trackSpeed[1][0] * trackSpeed[0][1] * trackSpeed[3][3]
            + trackSpeed[1][0] * trackSpeed[0][3] * trackSpeed[3][1] + trackSpeed[3][0] * trackSpeed[0][1] * trackSpeed[1][3] - trackSpeed[3][0] * trackSpeed[0][3] * trackSpeed[1][1];
      adjugate[3][2] = -trackSpeed[0][0] * trackSpeed[1][1] * trackSpeed[3][2] + trackSpeed[0][0] * trackSpeed[1][2] * trackSpeed[3][1] + trackSpeed[1][0] * trackSpeed[0][1] * trackSpeed[3][2]
            - trackSpeed[1][0] * trackSpeed[0][2] * trackSpeed[3][1] - trackSpeed[3][0] * trackSpeed[0][1] * trackSpeed[1][2] + trackSpeed[3][0] * trackSpeed[0][2] * trackSpeed[1][1];
      adjugate[0][3] = -trackSpeed[0][1] * trackSpeed[1][2] * trackSpeed[2][3] + trackSpeed[0][1] * trackSpeed[1][3] * trackSpeed[2][2] + trackSpeed[1][1] * trackSpeed[0][2] * trackSpeed[2][3]
            - trackSpeed[1][1] * trackSpeed[0][3] * trackSpeed[2][2] - trackSpeed[2][1] * trackSpeed[0][2] * trackSpeed[1][3] + trackSpeed[2][1] * trackSpeed[0][3] * trackSpeed[1][2];
      adjugate[1][3] = trackSpeed[0][0] * trackSpeed[1][2] * trackSpeed[2][3] - trackSpeed[0][0] * trackSpeed[1][3] * trackSpeed[2][2] - trackSpeed[1][0] * trackSpeed[0][2] * trackSpeed[2][3]
            + trackSpeed[1][0] * trackSpeed[0][3] * trackSpeed[2][2] + trackSpeed[2][0] * trackSpeed[0][2] * trackSpeed[1][3] - trackSpeed[2][0] * trackSpeed[0][3] * trackSpeed[1][2];
      adjugate[2][3] = -trackSpeed[0][0] * trackSpeed[1][1] * trackSpeed[2][3] + trackSpeed[0][0] * trackSpeed[1][3] * trackSpeed[2][1] + trackSpeed[1][0] * trackSpeed[0][1] * trackSpeed[2][3]
            - trackSpeed[1][0] * trackSpeed[0][3] * trackSpeed[2][1] - trackSpeed[2][0] * trackSpeed[0][1] * trackSpeed[1][3] + trackSpeed[2][0] * trackSpeed[0][3] * trackSpeed[1][1];
      adjugate[3][3] = trackSpeed[0][0] * trackSpeed[1][1] * trackSpeed[2][2] - trackSpeed[0][0] * trackSpeed[1][2] * trackSpeed[2][1] - trackSpeed[1][0] * trackSpeed[0][1] * trackSpeed[2][2]
            + trackSpeed[1][0] * trackSpeed[0][2] * trackSpeed[2][1] + trackSpeed[2][0] * trackSpeed[0][1] * trackSpeed[1][2] - trackSpeed[2][0] * trackSpeed[0][2] * trackSpeed[1][1];
      double determinant = trackSpeed[0][0] * adjugate[0][0] + trackSpeed[0][1] * adjugate[1][0] + trackSpeed[0][2] * adjugate[2][0] + trackSpeed[0][3] * adjugate[3][0];
      if(determinant != 0.0D) {
         double scale = 1.0D / determinant;

         for(int row = 0; row < 4; ++row) {
            for(int column = 0; column < 4; ++column) {
               tmpInverse[row][column] = adjugate[row][column] * scale;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Plain holder for one fix. update reads mType, time, longitude, latitude and accuracy, and
    * writes projected and sometimes time back; the other fields are not read by the filter.
    */
   public static class Measurement {
      /**
       * Selects the update path: 3 is the displacement-based velocity fix, and types 1 and 2 get
       * different short-range rejection limits in the forward gate.
       */
      int mType;
      double time;
      double longitude;
      double latitude;
      double mAltitude;
      double accuracy;
      int fixQuality;
      double speed;
      double bearing;
      double verticalSpeed;
      int status;
      double hdop;
      double weight;
      /**
       * Filled by update with plane coordinates relative to the filter's origin; the non-forward
       * path reads them back from here.
       */
      double[] projected = new double[2];

      /**
       * Takes hdop before verticalSpeed, which differs from the field order, so callers must
       * follow this parameter order.
       */
      protected Measurement(int mType, double trackTime, double trackLongitude, double trackLatitude, double mAltitude, double trackAccuracy, int trackFixQuality, double trackSpeed, double trackBearing, int trackStatus, double trackHdop, double trackVerticalSpeed, double trackWeight) {
         this.mType = mType;
         this.time = trackTime;
         this.longitude = trackLongitude;
         this.latitude = trackLatitude;
         this.mAltitude = mAltitude;
         this.accuracy = trackAccuracy;
         this.fixQuality = trackFixQuality;
         this.speed = trackSpeed;
         this.bearing = trackBearing;
         this.status = trackStatus;
         this.hdop = trackHdop;
         this.verticalSpeed = trackVerticalSpeed;
         this.weight = trackWeight;
      }

      /**
       * Produces twelve comma-separated values: every field except hdop and projected, with status
       * placed before verticalSpeed, so the columns do not line up one-to-one with the constructor
       * arguments.
       */
      @Override
      public String toString() {
         return this.mType + "," + this.time + "," + this.longitude + "," + this.latitude + "," + this.mAltitude + "," + this.accuracy + "," + this.fixQuality + "," + this.speed + "," + this.bearing + "," + this.status + "," + this.verticalSpeed + "," + this.weight;
      }
   }

   /**
    * Bundles every mutable value and tuning constant of one filter, so a whole filter can be
    * snapshotted and restored with copyFrom; the outer class reads and writes the private fields
    * directly.
    */
   static class FilterState {
      /**
       * Per-step multiplier for the velocity covariance in propagate, loaded from decayBase when
       * the mode changes.
       */
      private double decay;
      private boolean hasLastPosition;
      /**
       * Plane position and time of the last type 3 fix recorded in forward mode.
       */
      private double[] lastPosition;
      private double lastTime;
      private boolean initialized;
      /**
       * Last accepted plane position; the forward gate measures ranges and turns from it, and
       * predict grows the variance with distance from it.
       */
      private double[] anchor;
      /**
       * Gate limit in the normalized units of each deviation; 4 from setup.
       */
      private double threshold;
      /**
       * Consecutive rejected fixes, compared against maxRejects.
       */
      private int rejectCount;
      private int maxRejects;
      /**
       * Chooses the range-difference test over the Mahalanobis test in the trial-copy gate.
       */
      private boolean useRangeSquares;
      private boolean useKalman;
      /**
       * Smallest ratio allowed between the measured and predicted ranges in the mid-range gate.
       */
      private double minDistance;
      /**
       * Compared against ranges from the anchor: below it no direction test is made, and above
       * three times it the full test runs.
       */
      private double minSpeed;
      /**
       * slowRatio and fastRatio set how far an accepted forward-path fix is pulled toward the
       * predicted range, for nearer and farther fixes respectively.
       */
      private double slowRatio;
      private double fastRatio;
      /**
       * distanceScale and angleFactor turn a type 3 displacement length into its range and bearing
       * variance parts.
       */
      private double distanceScale;
      private double angleFactor;
      /**
       * Velocity variance used by resets and hard restarts, loaded from varianceBase when the mode
       * changes.
       */
      private double baseVariance;
      private boolean trusted;
      /**
       * Turns on heading tracking in setAnchor and the rotation of type 3 displacements.
       */
      private boolean rotating;
      private boolean altitudeAware;
      /**
       * Reference point for projectCoordinates, in the same coordinates as the raw fixes.
       */
      private double[] origin;
      /**
       * Time the state vector refers to; propagate advances it and predict measures from it.
       */
      private double time;
      /**
       * Plane position x and y, then velocity x and y.
       */
      private double[] stateVector;
      /**
       * 4x4 covariance in stateVector order; copyFrom replaces its rows but keeps the outer array.
       */
      private double[][] covariance;
      /**
       * Accumulated turn angle from setAnchor, used to rotate type 3 displacements.
       */
      private double heading;
      /**
       * Scales the allowed turn in the gate and the anchor-distance variance in predict; it grows
       * with time and is reset or shrunk in setAnchor.
       */
      private double scaleFactor;
      private double growthFactor;
      /**
       * Selects the update path and how propagate grows the position covariance; setSmoothing is
       * the only method that changes it after initialize.
       */
      private boolean forward;
      /**
       * slowGain and fastGain weight the fix in the non-forward smooth update, for fixes nearer or
       * farther than the prediction.
       */
      private double slowGain;
      private double fastGain;
      /**
       * stallCount and stallLimit count the turn-only outliers that the forward gate tolerates
       * before judging by range alone.
       */
      private int stallCount;
      private int stallLimit;
      /**
       * Fraction of each measured turn that setAnchor adds to the heading.
       */
      private double gainScale;
      /**
       * varianceBase and decayBase hold the other mode's value at index 0 and the forward-mode
       * value at index 1.
       */
      private double[] varianceBase;
      private double[] decayBase;
      /**
       * Makes the non-forward smooth update use the range-rescaled fix as its target instead of
       * the gain blend.
       */
      private boolean directMode;

      /**
       * Allocates every array at its fixed size; copyFrom relies on covariance already holding
       * four rows.
       */
      private FilterState() {
         this.lastPosition = new double[2];
         this.anchor = new double[2];
         this.origin = new double[2];
         this.stateVector = new double[4];
         this.covariance = (double[][])Array.newInstance(Double.TYPE, new int[]{4, 4});
         this.varianceBase = new double[2];
         this.decayBase = new double[2];
      }

      /**
       * Copies every field from other, cloning each array and each covariance row, so the two
       * states share no arrays afterwards; this lets the trial copy be propagated without
       * disturbing state.
       */
      private void copyFrom(TrackFilter.FilterState other) {
         this.decay = other.decay;
         this.hasLastPosition = other.hasLastPosition;
         this.lastPosition = other.lastPosition.clone();
         this.lastTime = other.lastTime;
         this.initialized = other.initialized;
         this.anchor = other.anchor.clone();
         this.threshold = other.threshold;
         this.rejectCount = other.rejectCount;
         this.maxRejects = other.maxRejects;
         this.useRangeSquares = other.useRangeSquares;
         this.useKalman = other.useKalman;
         this.minDistance = other.minDistance;
         this.minSpeed = other.minSpeed;
         this.slowRatio = other.slowRatio;
         this.fastRatio = other.fastRatio;
         this.distanceScale = other.distanceScale;
         this.angleFactor = other.angleFactor;
         this.baseVariance = other.baseVariance;
         this.origin = other.origin.clone();
         this.trusted = other.trusted;
         this.rotating = other.rotating;
         this.altitudeAware = other.altitudeAware;
         this.time = other.time;
         this.stateVector = other.stateVector.clone();
         this.covariance[0] = other.covariance[0].clone();
         this.covariance[1] = other.covariance[1].clone();
         this.covariance[2] = other.covariance[2].clone();
         this.covariance[3] = other.covariance[3].clone();
         this.heading = other.heading;
         this.scaleFactor = other.scaleFactor;
         this.growthFactor = other.growthFactor;
         this.forward = other.forward;
         this.slowGain = other.slowGain;
         this.fastGain = other.fastGain;
         this.stallCount = other.stallCount;
         this.stallLimit = other.stallLimit;
         this.gainScale = other.gainScale;
         this.varianceBase = other.varianceBase.clone();
         this.decayBase = other.decayBase.clone();
         this.directMode = other.directMode;
      }
   }
}
