/*
 * A suspending step that maps an input to an output and signals failure by throwing UseCaseError.
 */
package com.valvodor.device.usecase

interface UseCase<In, out Out> {

    @Throws(UseCaseError::class)
    suspend fun execute(input: In): Out

}
